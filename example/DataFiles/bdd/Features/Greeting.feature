Feature: Greeting

  Scenario: Enter a name and see the greeting
    Given WEB_Open
    And WEB_Greet
    And WEB_Close
