package app.home.sections

import com.ralrerix.myoldmutual.home.model.TableDetail
import com.ralrerix.myoldmutual.home.views.TableView

object TableDetailMapper : (TableDetail) -> TableView.RowData {
    override fun invoke(detail: TableDetail): TableView.RowData {
        // Either column may be null; its title and description then stay null in the row.
        val (leftColumn, rightColumn) = detail
        return TableView.RowData(
            titleLeft = leftColumn?.value,
            titleRight = rightColumn?.value,
            descriptionLeft = leftColumn?.description,
            descriptionRight = rightColumn?.description
        )
    }
}
