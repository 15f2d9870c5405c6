package com.mirofen.shoppingguide.model.db;

/** A goods item of the footprint list; nothing in this code reads its fields. */
public class Foot_Goods_Local {
}
