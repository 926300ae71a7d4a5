/*
 * An empty class with only the default constructor.
 */
package com.eltevio.dgc.entity.content;

public class ReplyPostResult {
}
