/*
 * Empty final class; it declares no fields, methods or constructors.
 */
package cn.quanonix.fyj;

public final class AppRoot {
}
