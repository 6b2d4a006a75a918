package com.sg.welleza.api.crmf;

public class RegInfoBuilder {
}
