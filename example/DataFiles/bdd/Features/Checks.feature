Feature: Checks

  Scenario: Verify the page heading (this check fails)
    Given WEB_Open
    Then the page heading is checked
    And WEB_Close
