package customer.viewmodel
