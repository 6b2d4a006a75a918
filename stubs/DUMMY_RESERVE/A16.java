// Stand-in for the outside app-protection runtime's reserve type DUMMY_RESERVE.A16: the app only holds a field of it.
package DUMMY_RESERVE;

public class A16 {}
