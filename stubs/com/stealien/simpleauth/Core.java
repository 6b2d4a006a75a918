// Stand-in for the outside app-protection runtime's type com.stealien.simpleauth.Core: the app only holds a field of it.
package com.stealien.simpleauth;

public class Core {}
