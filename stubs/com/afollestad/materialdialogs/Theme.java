// Stand-in for afollestad's material-dialogs (0.x) in this project; no registry here serves it.
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT, DARK
}
