/*
 * Declares an empty public class; it declares no members.
 */
package com.eltevio.dgc.entity.api;

public class HomeImgsApi {
}
