package it.melvaro.product.di

import it.melvaro.product.di.scope.ProjectScope

/**
 * Child component under ProjectScope, reached through ProductAppComponent.projectAppSubComponentBuilder().
 */
@ProjectScope
interface ProjectAppSubComponent {
    /**
     * The only way to create this component is build().
     */
    interface Builder {
        fun build(): ProjectAppSubComponent
    }
}
