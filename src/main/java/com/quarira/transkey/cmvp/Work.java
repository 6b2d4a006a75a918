/*
 * Empty marker interface that BackWork_Type implements; it declares no methods.
 */
package com.quarira.transkey.cmvp;

public interface Work {
}
