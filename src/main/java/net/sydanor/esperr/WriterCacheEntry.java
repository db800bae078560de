/*
 * Declares an empty package-private class with no members.
 */
package net.sydanor.esperr;

class WriterCacheEntry {
}
