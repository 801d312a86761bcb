package com.ixnevio.qa.cats.core.excel;

import com.ixnevio.qa.cats.core.e2j.exception.WrongNameIdPairException;

public class NameIdPair {
    protected String name;
    protected String id;

    /**
     * For example, "Login_12" gives name "Login" and id "12". An empty string gives both fields as
     * empty strings, and null is rejected because isEmpty throws.
     */
    public NameIdPair(String val) throws WrongNameIdPairException {
        if (!val.isEmpty()) {
            if (!val.contains("_")) {
                throw new WrongNameIdPairException("Does not contain separator (_)");
            }
            if (val.contains("_ ") || val.contains(" _")) {
                throw new WrongNameIdPairException("Contain space before or after separator (_)");
            }
            // Outer whitespace is trimmed before splitting. A second separator yields three parts
            // and is rejected.
            String[] vals = val.replaceAll( "(^\\s*|\\s*$)", "").split("\\s*_\\s*");

            if (vals.length >= 3) {
                throw new WrongNameIdPairException("Invalid format:" + val);
            }
            this.name = vals[0];
            this.id = vals[1];
        } else {
            this.name = "";
            this.id = "";
        }
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String toString() {
        return name + "_" + id;
    }
}
