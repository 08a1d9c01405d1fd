package com.brinolio.brinolio.Model;

/**
 * The reply to BuyHint. The app reads nothing from it.
 */
public class BuyHint {
}
