package com.eldarex.gapnhauvn.api;

public class ApiConfig {

	// Namespace and SOAP action prefix
	String baseUrl = "http://app.example/";
	// Web service endpoint
	String serviceUrl = "http://service.example/webservice.asmx";
	// Sent as the "pk" parameter with every request
	String apiKey = "YOUR_API_KEY";

}
