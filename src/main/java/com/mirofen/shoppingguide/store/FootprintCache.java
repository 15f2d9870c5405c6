/*
 * Implements the footprint store, whose interface declares no methods, so the class adds none.
 */
package com.mirofen.shoppingguide.store;

import com.mirofen.shoppingguide.store.api.FootprintStore;

public class FootprintCache implements FootprintStore {
}
