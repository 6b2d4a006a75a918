/*
 * Holds one parameter's prefix, name and value, all set by the constructor.
 */
package unnamed;

public class ParamEntry {
    public String prefix;
    public String name;
    public String value;

    public ParamEntry(String pf, String pn, String pv) {
        prefix = pf;
        name = pn;
        value = pv;
    }
}
