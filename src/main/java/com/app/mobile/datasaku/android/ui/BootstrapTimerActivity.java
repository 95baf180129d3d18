package com.app.mobile.datasaku.android.ui;

/**
 * A fragment activity that the timer screens extend.
 */
public abstract class BootstrapTimerActivity extends BootstrapFragmentActivity {
}
