/*
 * Declares an empty class with no fields, methods or annotations.
 */
package io.landara.onlyoffice.controller;

public class LogoController {
}
