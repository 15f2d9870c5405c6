package com.mirofen.shoppingguide.store.api;

/** The footprint store; nothing in this code calls it yet. */
public interface FootprintStore {
}
