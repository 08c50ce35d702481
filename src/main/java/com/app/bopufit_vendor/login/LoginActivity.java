/*
 * Login screen that reads the username and password fields, checks that neither is empty, and
 * hands both to LoginPresenter, which sends the request and moves to the home screen. loginClicked
 * takes a View, matching an onClick declared in the layout.
 */
package com.app.bopufit_vendor.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.app.bopufit_vendor.R;

public class LoginActivity extends AppCompatActivity{
    LoginPresenter presenter;
    EditText et_username,et_password;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        et_username=findViewById(R.id.et_userName);
        et_password=findViewById(R.id.et_password);

        presenter=new LoginPresenter(this);
    }

    public void loginClicked(View view) {
        // Both values are trimmed, so input of only spaces counts as empty and leading or trailing
        // spaces are never sent.
        String username=et_username.getText().toString().trim();
        String password=et_password.getText().toString().trim();

        if (validateEveryField(username,password)){
            presenter.login(username,password);
        }

    }

    ///////////// VALIDATE EVERYTHING ////////////////////
    private boolean validateEveryField(String username, String password) {
        // Checking stops at the first empty field, so only one error shows at a time. If both
        // fields are empty, only the username field is marked.
        if (username.isEmpty()){
            et_username.setError(getString(R.string.field_empty));
            return false;
        }
        if (password.isEmpty()){
            et_password.setError(getString(R.string.field_empty));
            return false;
        }
        return true;
    }
}
