package com.app.mobile.datasaku.android.ui.model;

import java.io.Serializable;

/**
 * A province's contact person. No member is read yet.
 */
public class ContactPerson implements Serializable {
}
