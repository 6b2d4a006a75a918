// Stand-in for the outside app-protection runtime's type com.stealien.appsuitlibrary.SCRAMReal: the app only holds a field of it.
package com.stealien.appsuitlibrary;

public class SCRAMReal {}
