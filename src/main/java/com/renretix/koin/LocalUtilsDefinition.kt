/*
 * Supplies the LocalUtilsI contract from LocaleUtil.getInstance() instead of constructing a new
 * object.
 */
package com.renretix.koin

import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.utils.LocaleUtil
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocalUtilsDefinition : Function2<Scope, DefinitionParameters, LocalUtilsI> {
    /**
     * Whatever getInstance returns is handed back unchanged, typed as LocalUtilsI, and no scope
     * lookups occur.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocalUtilsI {
        return LocaleUtil.getInstance()
    }
}
