/*
 * Serializable holder of a rel, a callback and a list of DataDomain entries, each of which carries
 * its own rel, callback and data string.
 */
package com.bratalin.shangyou.domain.js;

import java.io.Serializable;
import java.util.List;

public class JSMenuDomain implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<DataDomain> data;
    public String rel;
    public String callback;

    /**
     * A non-static inner class, so each DataDomain instance is tied to an enclosing JSMenuDomain
     * instance.
     */
    public class DataDomain implements Serializable {
        public String rel;
        public String callback;
        public String data;
    }
}
