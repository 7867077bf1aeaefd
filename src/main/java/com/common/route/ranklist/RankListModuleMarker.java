/*
 * An empty final class with no fields, constructors or methods declared.
 */
package com.common.route.ranklist;

public final class RankListModuleMarker {
}
