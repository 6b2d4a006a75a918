/*
 * Six int constants with the values 0 through 5, available to implementers and referencing code.
 */
package unnamed;

public interface ResultCodes {
    public final static int STATUS_0 = 0;
    public final static int STATUS_1 = 1;
    public final static int STATUS_2 = 2;
    public final static int STATUS_3 = 3;
    public final static int STATUS_4 = 4;
    public final static int STATUS_5 = 5;
}
