package com.app.mobile.datasaku.android.ui;

/**
 * A fragment activity for timer screens to extend.
 */
public abstract class BootstrapTimerActivity extends BootstrapFragmentActivity {
}
