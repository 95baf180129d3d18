package com.app.mobile.datasaku.android.ui.model;

import java.io.Serializable;

/**
 * A news item of the main menu. No member is read yet.
 */
public class Berita implements Serializable {
}
