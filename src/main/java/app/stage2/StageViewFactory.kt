/*
 * An ItemViewFactory that stages use by name only; it adds no methods.
 */
package app.stage2

import app.link2.ItemViewFactory

interface StageViewFactory : ItemViewFactory
