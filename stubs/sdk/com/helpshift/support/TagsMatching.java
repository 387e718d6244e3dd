/*
 * Stand-in for the support SDK's FAQ tag filter (the SDK's 7.x generation is not served): the FAQ
 * screens only pass it along in their arguments, so it is serializable and holds nothing they read.
 */
package com.helpshift.support;

import java.io.Serializable;

public class TagsMatching implements Serializable {
}
