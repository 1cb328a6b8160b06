/*
 * An empty model type: it declares no fields, constructors or methods.
 */
package com.melmelin.jaljeevanmission.Pojo;

public class Pojo_GMPT {
}
