package com.eldarex.gapnhauvn;

/**
 * Empty final class with no members; nothing is stored here.
 */
public final class ResourceHolder {
}
