/*
 * Empty Serializable class with no fields or methods of its own.
 */
package com.app.mobile.datasaku.android.ui.model;

import java.io.Serializable;

public class ProfilUmum  implements Serializable {
}
