/*
 * Converts a table detail into row data by destructuring it into left and right columns; a missing
 * column leaves both its value and description null.
 */
package app.home.sections

import com.ralrerix.myoldmutual.home.model.TableDetail
import com.ralrerix.myoldmutual.home.views.TableRowView as TableView

object TableDetailMapper : (TableDetail) -> TableView.RowData {
    override fun invoke(detail: TableDetail): TableView.RowData {
        val (leftColumn, rightColumn) = detail
        return TableView.RowData(
            leftValue = leftColumn?.value,
            rightValue = rightColumn?.value,
            leftDescription = leftColumn?.description,
            rightDescription = rightColumn?.description
        )
    }
}
