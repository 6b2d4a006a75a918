// Stand-in for the outside app-protection runtime's type com.stealien.simpleauth.SimpleAuthReal: the app only holds a field of it.
package com.stealien.simpleauth;

public class SimpleAuthReal {}
