/*
 * Callback that receives a repository query's result as a plain Object.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.dataRepositories;

public interface QuizQuerryListener {

    public void onResult(Object data);

}
