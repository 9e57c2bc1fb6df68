/*
 * Screen that the splash and share screens return to; it adds nothing to BaseActivity.
 */
package com.evtaza.dslrsplasheffect.splash_activities;

public class MainActivity extends BaseActivity {
}
