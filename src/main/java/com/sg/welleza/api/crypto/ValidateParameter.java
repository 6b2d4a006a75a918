package com.sg.welleza.api.crypto;

/**
 * Settings handed to a certificate validator; each validation method has its own kind.
 */
public abstract class ValidateParameter {
}
