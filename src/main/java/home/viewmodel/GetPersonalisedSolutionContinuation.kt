package home.viewmodel
