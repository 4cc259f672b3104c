/*
 * Three named title style constants, with no fields or methods.
 */
package hr.gartania.bonbonapp;

enum TitleStyle{
  intro_small_dark,
  toolbar_title,
  HIGH
}
