/*
 * Holds the people list's search text, relation filter and sort order, which default to an empty
 * query, RelationCategory.ALL and PeopleSort.NAME.
 */
package com.example.birthdaymanager.presentation.people

import com.example.birthdaymanager.domain.model.PeopleSort
import com.example.birthdaymanager.domain.model.RelationCategory

data class PeopleUiState(
    val query: String = "",
    val filter: RelationCategory = RelationCategory.ALL,
    val sort: PeopleSort = PeopleSort.NAME
)
