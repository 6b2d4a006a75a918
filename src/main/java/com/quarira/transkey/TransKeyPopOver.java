package com.quarira.transkey;

/**
 * The pop-over keypad controller type that the app keeps references of; the app calls none of
 * its members.
 */
public class TransKeyPopOver {
}
