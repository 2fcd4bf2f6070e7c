/*
 * Lets an object carry its own item alpha, which it can read and set.
 */
package codx.ch.client;

public interface ItemAlphaHolder {
    float ch$itemAlpha();

    void ch$setItemAlpha(float alpha);
}
