/*
 * Declares an empty class; nothing is stored in it.
 */
package com.eltevio.dgc.entity;

public class MakeFriendsApi {
}
