/*
 * Serializable name/value record whose two value getters return the text "0" in place of a null
 * value.
 */
package com.app.mobile.datasaku.android.ui.model;

import java.io.Serializable;

public class Rangkuman implements Serializable {
    protected String varname;
    protected String varvalue;
    protected String varvalue2;

    public String getVarname() {
        return varname;
    }

    public void setVarname(String varname) {
        this.varname = varname;
    }

    public String getVarvalue() {

        // Example: after setVarvalue(null) this returns "0" while the field itself stays null, so
        // code that reads the protected field directly sees null.
        return varvalue==null?"0":varvalue;
    }

    public void setVarvalue(String varvalue) {
        this.varvalue = varvalue;
    }

    public String getVarvalue2() { return varvalue2==null?"0":varvalue2; }

    public void setVarvalue2(String varvalue2) {
        this.varvalue2 = varvalue2;
    }


}
