// Stand-in for balysv's material-menu in this project; no registry here serves it.
// Only the icon states that the app sets.
package com.balysv.materialmenu;

public class MaterialMenuDrawable {
    public enum IconState {
        X
    }
}
