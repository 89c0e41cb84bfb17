/*
 * Declares a class with no members and no behaviour.
 */
package com.ixbelia.atspro;

public class TabConfiguration  {}
