package templates

import app.text.fillTemplateName

/** [template] with its `${name}` tag filled with [firstName] (empty when missing). */
fun fillTemplateName(template: String?, firstName: String?): String? =
    template.fillTemplateName(firstName.orEmpty())
