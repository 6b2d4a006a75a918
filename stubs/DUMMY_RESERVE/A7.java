// Stand-in for the outside app-protection runtime's reserve type DUMMY_RESERVE.A7: the app only holds a field of it.
package DUMMY_RESERVE;

public class A7 {}
