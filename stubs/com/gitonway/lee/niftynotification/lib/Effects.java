// Stand-in for NiftyNotification in this project; no registry here serves it.
package com.gitonway.lee.niftynotification.lib;

public enum Effects {
    thumbSlider
}
