/*
 * Holds templates keyed by name, where a later duplicate name replaces an earlier one, plus an
 * empty per-name module cache.
 */
package app.template

import com.clevertap.android.sdk.Logger

class TemplateCache(
    templates: LinkedHashSet<CatalogRefreshInfo>,
    val logger: Logger
): FunctionClickListener {
    val templatesMap = templates.associateBy { it.name }
    val cache = mutableMapOf<String, ModuleData>()

   companion object {
        val instances = mutableListOf<String>()
    }
}
